package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT65
  extends Persistent {
} //end of VT65 class
