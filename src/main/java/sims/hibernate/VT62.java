package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT62
  extends Persistent {
} //end of VT62 class
