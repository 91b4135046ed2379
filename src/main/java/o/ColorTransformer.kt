/*
 * Marks a Transformer of T as a ColorTransformer without adding members.
 */
package o

interface ColorTransformer<T> : Transformer<T>
