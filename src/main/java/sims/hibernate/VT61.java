package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT61
  extends Persistent {
} //end of VT61 class
