/*
 * Sends a category command for each secondary category name, seven at a time, pausing before
 * indexes 7, 14 and so on until notified.
 */
package com.weldazo.explore.ford;

final class AddSecondaryCommandsTask implements Runnable {
	
	final ExploreVoiceController owner;
	
	AddSecondaryCommandsTask(ExploreVoiceController owner){
		
		this.owner = owner;
	}

	@Override
	public void run() {

		// This overwrites the shared field, so code that notifies owner.addCommandsTask resumes
		// this task.
		owner.addCommandsTask = this;
		for(int i=0; i<owner.secondaryCategoryNames.size(); i++){
			if(i > 0){
				if(i%7 == 0){
					synchronized(owner.addCommandsTask){
						try {
							wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}	
				}
			}
			try {
				AppLinkService.sendRequest(owner.buildCategoryCommand(owner.secondaryCategoryNames,owner.secondaryCategoryNames.keyAt(i)));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
