package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT03
  extends Persistent {
} //end of VT03 class
