package o

/** The compiled template under its other name: its fragment is Template's. */
interface CompiledTemplate {
    typealias Fragment = Template.Fragment
}
