/**
 * Runs the model with the values entered in the GUI.
 */

public class SPModelRun implements Runnable {

    /**
     * Holds the lock for the whole run so the menu refuses a new run, a display or a save until it
     * finishes. It copies the GUI's values into Global.modelSim, integrates, and then clears the
     * lock.
     */
    public void run() {

        double t0 = 0;
        // This is the first step size passed to the integrator, starting from t0 = 0.
        double h1 = 0.1;
        Global.setLock(true);
        Global.setRunCount(Global.getRunCount() + 1);
        // Convert the GUI values to the units used by the simulation
        Global.modelSim.setY(0, Global.modelGui.getY(0) / 1.0e6);
        // The first two GUI values are divided by 1.0e6 and the next four by 1.0e3. A GUI value of
        // 2.0 becomes 2.0e-6 in the first case and 2.0e-3 in the second.
        Global.modelSim.setY(1, Global.modelGui.getY(1) / 1.0e6);
        Global.modelSim.setY(2, Global.modelGui.getY(2) / 1.0e3);
        Global.modelSim.setY(3, Global.modelGui.getY(3) / 1.0e3);
        Global.modelSim.setY(4, Global.modelGui.getY(4) / 1.0e3);
        Global.modelSim.setY(5, Global.modelGui.getY(5) / 1.0e3);
        Global.modelSim.setSD(Global.modelGui.getSD());
        Global.modelSim.setDD(Global.modelGui.getDD());
        Global.modelSim.setTVOL(Global.modelGui.getTVOL());
        // TAREA is scaled up by 1.0e12, while MU_D, MU_O and M below are multiplied by 365. A rate
        // of 0.5 becomes 182.5.
        Global.modelSim.setTAREA(1.0e12 * Global.modelGui.getTAREA());
        Global.modelSim.setK(Global.modelGui.getK());
        Global.modelSim.setRP(Global.modelGui.getRP() / 1.0e3);
        Global.modelSim.setSR(Global.modelGui.getSR());
        Global.modelSim.setSF(Global.modelGui.getSF());
        Global.modelSim.setKP(Global.modelGui.getKP() / 1.0e3);
        Global.modelSim.setMU_D(365.0*Global.modelGui.getMU_D());
        Global.modelSim.setRORG(Global.modelGui.getRORG());
        Global.modelSim.setMU_O(365.0*Global.modelGui.getMU_O());
        Global.modelSim.setM(365.0*Global.modelGui.getM());
        Global.modelSim.setRS(Global.modelGui.getRS());
        Global.modelSim.setWS(Global.modelGui.getWS());
        Global.modelSim.setAS(Global.modelGui.getAS());
        Global.modelSim.setHS(Global.modelGui.getHS());
        Global.modelSim.setSRS(Global.modelGui.getSRS());
        Global.modelSim.setSFS(Global.modelGui.getSFS());
        Global.modelSim.setKS(Global.modelGui.getKS());
        Global.modelSim.setDRS(Global.modelGui.getDRS());
        // The time counter is reset so that each run starts counting from zero.
        Global.modelSim.setTimecounter(0.0);
        // Run time is multiplied by 1.0e3; a GUI value of 50 becomes 50000.
        Global.modelSim.setRunTime(1.0e3*Global.modelGui.getRunTime());
        Global.modelSim.setRecordInterval(Global.modelGui.getRecordInterval());
        // Integrate up to one record interval past the run time
        double tfinal = Global.modelSim.getRunTime() + Global.modelSim.getRecordInterval();
        // With run time 50000 and record interval 100, tfinal is 50100. The Cash-Karp integrator
        // starts at t0 with the array from modelSim.getArrayY(), and its integer result is stored
        // in modelSim.n.
        Global.modelSim.n = RungeKutta.cashKarp(Global.dn, t0, Global.modelSim.getArrayY(), tfinal, h1,
                1.0e-11, 1.0e-6, 1000000000);
        // Clearing the lock re-enables Run Model, Show Final State and Save Simulation in the
        // menu.
        Global.setLock(false);
    }
}
