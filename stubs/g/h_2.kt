// Stand-in for an outside library that no registry serves; nothing in the code tells what it
// does, so its one called member does nothing.
package g

object h_2 {
    fun z() {}
}
