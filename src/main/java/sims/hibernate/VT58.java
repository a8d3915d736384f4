package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT58
  extends Persistent {
} //end of VT58 class
