package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT57
  extends Persistent {
} //end of VT57 class
