package o;

/**
 * Base of FrustrationBase; it holds nothing of its own.
 */
class SyntheticsBase {
}
