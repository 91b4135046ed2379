/*
 * Adds no members, only inserting SyntheticsBase into the class hierarchy under its own name.
 */
package o;

class FrustrationBase extends SyntheticsBase {}
