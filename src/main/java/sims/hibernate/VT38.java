package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT38
  extends Persistent {
} //end of VT38 class
