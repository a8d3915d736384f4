package sims.hibernate;

/**
 * Declares no members of its own; all state comes from Persistent.
 */
public final class VT41
  extends Persistent {
} //end of VT41 class
