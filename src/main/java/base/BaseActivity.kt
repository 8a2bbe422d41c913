package base

/**
 * Adds nothing; subclasses get all behaviour from a.b_2.
 */
open class BaseActivity : a.b_2(){
}
