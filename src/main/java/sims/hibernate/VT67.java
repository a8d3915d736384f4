package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT67
  extends Persistent {
} //end of VT67 class
