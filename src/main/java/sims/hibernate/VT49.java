package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT49
  extends Persistent {
} //end of VT49 class
