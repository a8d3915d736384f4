package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT76
  extends Persistent {
} //end of VT76 class
