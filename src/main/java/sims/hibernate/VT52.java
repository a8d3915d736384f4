package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT52
  extends Persistent {
} //end of VT52 class
