package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT53
  extends Persistent {
} //end of VT53 class
