package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT05
  extends Persistent {
} //end of VT05 class
