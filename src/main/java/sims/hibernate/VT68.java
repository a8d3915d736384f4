package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT68
  extends Persistent {
} //end of VT68 class
