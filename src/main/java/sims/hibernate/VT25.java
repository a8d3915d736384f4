package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT25
  extends Persistent {
} //end of VT25 class
