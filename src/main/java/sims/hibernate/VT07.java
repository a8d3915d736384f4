package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT07
  extends Persistent {
} //end of VT07 class
