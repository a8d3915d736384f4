package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT01
  extends Persistent {
} //end of VT01 class
