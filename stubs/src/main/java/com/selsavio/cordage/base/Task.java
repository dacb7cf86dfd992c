// Stand-in for the host application (not rebuilt here): a unit of work that the host runs.
package com.selsavio.cordage.base;

public abstract class Task
{
  protected int workDone;
  protected int totalWork;
  private String workTask;

  public abstract Object call() throws Exception;

  public void setWorkTask(String workTask)
  { this.workTask = workTask; }

  /**
   * The stand-in has no cancel button, so a task is never asked to stop.
   */
  public boolean isCancelling()
  { return false; }

  public void acknowledgeCancel()
  { }

  public boolean isCancelAllowed()
  { return false; }

  /**
   * Runs a sub-task as part of this one.
   */
  protected Object call(Task subtask) throws Exception
  { return subtask.call(); }
}
