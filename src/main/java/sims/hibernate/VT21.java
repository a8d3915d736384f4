package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT21
  extends Persistent {
} //end of VT21 class
