/*
 * Empty package-private class with no members and no behaviour.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

class Placeholder {
}
