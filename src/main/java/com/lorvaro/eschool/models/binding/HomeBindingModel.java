/*
 * Concrete AppLayoutBindingModel with no additions, giving the home layout the inherited
 * navigation actions.
 */
package com.lorvaro.eschool.models.binding;

public class HomeBindingModel extends AppLayoutBindingModel {
}
