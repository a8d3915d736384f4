package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT66
  extends Persistent {
} //end of VT66 class
