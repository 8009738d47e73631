/*
 * Collects a descriptor's elements in parallel lists, where index i of each list belongs to the
 * i-th element added. addElement keeps the lists aligned.
 */
package app.serialization

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialDescriptorBuilder(
    serialName: String,
) {
    @JvmField
    val elementNames = ArrayList<String>()
    val elementNameSet = HashSet<String>()
    val elementDescriptors = ArrayList<SerialDescriptor>()
    val elementAnnotations = ArrayList<List<Annotation>>()
    val elementOptional = ArrayList<Boolean>()
    var annotations: List<Annotation> = emptyList()

    fun addElement(name: String, descriptor: SerialDescriptor) {
        // On a duplicate name, require throws before any list changes, so every list keeps the
        // same length.
        require(elementNameSet.add(name)) { "Element with name '$name' is already registered" }
        elementNames.add(name)
        elementDescriptors.add(descriptor)
        elementAnnotations.add(emptyList())
        elementOptional.add(false)
    }
}
