/*
 * Sends one category command per main category name, in batches of seven. Between batches it waits
 * until the task is notified.
 */
package com.weldazo.explore.ford;

final class AddMainCommandsTask implements Runnable {

	final ExploreVoiceController owner;

	AddMainCommandsTask(ExploreVoiceController owner){
		
		this.owner = owner;
	}

	@Override
	public void run() {

		owner.addCommandsTask = this;
		FordLog.log("createcommands","mComands Size: "+owner.mainCategoryNames.size());
		for(int i=0; i<owner.mainCategoryNames.size(); i++){
			if(i > 0){
				// Before indexes 7, 14 and so on, the task waits on itself, the object just stored
				// in owner.addCommandsTask; for example, 16 names go as 0–6, 7–13, 14–15.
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
				AppLinkService.sendRequest(owner.buildCategoryCommand(owner.mainCategoryNames,owner.mainCategoryNames.keyAt(i)));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
