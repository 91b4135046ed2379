/*
 * Joins the message and builder views; its nested builder produces a Body.
 */
package o;

public interface Body extends Message, MessageOrBuilder {
    interface Builder extends Message.Builder<Body.Builder>, TypedBuilder<Body.Builder> {
        Body build();
    }
}
