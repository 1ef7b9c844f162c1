/*
 * Scheduled task whose taskType picks the job. Type 0 runs the connector's worker-thread check
 * and, while still connected, logs at verbose level and disconnects. Any other type only logs a
 * warning about long-queued tasks. Both take the logger from the connector's host, which must be a
 * ServiceHolder2.
 */
package unnamed;

public final class InactivityTask extends ScheduledTask{
	public final byte taskType;
	public final ServiceConnector owner;
	
	public InactivityTask(ServiceConnector connector, ServiceContext i, byte taskType){
		super(i);
		this.taskType=taskType;
		this.owner=connector;
	}
	
	@Override
	public final void execute(){
		byte ix=taskType;
		ServiceConnector owner=this.owner;

		switch(ix){
			case 0:owner.checkOnWorkerThread();
				if(owner.isConnected()){
					ServiceHolder2 holder=(ServiceHolder2)owner.host;
					AppLogger logger=holder.logger;
					ServiceHolder2.checkInitialized(logger);
					
					logger.verbose.log("Inactivity, disconnecting from the service");
					
					owner.disconnect();
				}return;
			default:ServiceHolder2 holder=(ServiceHolder2)owner.host;
				AppLogger logger=holder.logger;
				ServiceHolder2.checkInitialized(logger);
				
				logger.warning.log("Tasks have been queued for a long time");
		}
	}
}
