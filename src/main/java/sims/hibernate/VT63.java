package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT63
  extends Persistent {
} //end of VT63 class
