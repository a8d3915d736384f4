package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT36
  extends Persistent {
} //end of VT36 class
