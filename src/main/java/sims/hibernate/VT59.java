package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT59
  extends Persistent {
} //end of VT59 class
