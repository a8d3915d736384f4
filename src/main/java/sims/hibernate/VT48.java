package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT48
  extends Persistent {
} //end of VT48 class
