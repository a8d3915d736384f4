package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT19
  extends Persistent {
} //end of VT19 class
