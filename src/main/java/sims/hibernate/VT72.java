package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT72
  extends Persistent {
} //end of VT72 class
