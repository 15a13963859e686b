/*
 * Ties an ImageLoadLogger to the SubjectMergeAdapter that creates it, which it keeps as owner.
 */
package com.dorvadex.coolshow.community.subject;

import com.dorvadex.yibaker.helper.ImageLoadLogger;

class SubjectHolderFactory extends ImageLoadLogger {
	final SubjectMergeAdapter owner;
	SubjectHolderFactory(SubjectMergeAdapter owner) {
		super();
		this.owner = owner;
	}
}
