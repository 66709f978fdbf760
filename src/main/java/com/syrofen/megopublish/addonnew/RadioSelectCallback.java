/*
 * Receives the product built for a variant whenever AddonRadioAdapter binds the selected row.
 */
package com.syrofen.megopublish.addonnew;

import com.syrofen.theme.bean.MecomMainView;

public interface RadioSelectCallback

{
	public	void	onSelectVarient(MecomMainView mecomMainViewObject);
}
