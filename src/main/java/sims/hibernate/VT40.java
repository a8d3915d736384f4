package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT40
  extends Persistent {
} //end of VT40 class
