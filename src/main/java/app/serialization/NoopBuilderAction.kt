/*
 * A builder action that leaves the given SerialDescriptorBuilder unchanged.
 */
package app.serialization

object NoopBuilderAction : (SerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: SerialDescriptorBuilder) {}
}
