package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT77
  extends Persistent {
} //end of VT77 class
