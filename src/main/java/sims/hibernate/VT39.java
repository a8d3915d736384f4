package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT39
  extends Persistent {
} //end of VT39 class
