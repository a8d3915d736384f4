package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT71
  extends Persistent {
} //end of VT71 class
