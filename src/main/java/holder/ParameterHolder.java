/*
 * Groups the parameters of one effect and, in the constructor, gives each one a back-reference to
 * this holder through setHolder.
 */
package holder;

import com.brilevel.horns.camera.motion.fragment.Parameter;

/**
 * The parameters of one effect.
 */
public class ParameterHolder {
    public Parameter[] parameters;

    public ParameterHolder(Parameter... parameters) {
        this.parameters = parameters;
        for (Parameter parameter : parameters) {
            parameter.setHolder(this);
        }
    }
}
