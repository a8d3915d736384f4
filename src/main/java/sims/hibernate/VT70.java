package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT70
  extends Persistent {
} //end of VT70 class
