package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT50
  extends Persistent {
} //end of VT50 class
