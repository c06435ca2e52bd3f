/*
 * Other names under which FormItem and DynamicViewHolder are referred to.
 */
package unnamed

typealias ProfileItem = FormItem

typealias ProfileFormItem = FormItem

typealias BaseHolder = DynamicViewHolder

typealias BaseFormViewHolder = DynamicViewHolder
