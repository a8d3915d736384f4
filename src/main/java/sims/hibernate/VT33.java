package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT33
  extends Persistent {
} //end of VT33 class
