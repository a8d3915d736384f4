package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT78
  extends Persistent {
} //end of VT78 class
