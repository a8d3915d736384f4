package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT26
  extends Persistent {
} //end of VT26 class
